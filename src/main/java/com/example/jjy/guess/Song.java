package com.example.jjy.guess;

/**
 * One song: name is the short ASCII id of its asset name.mp3, from is the anime title the player
 * spells, songname is the song's own title.
 */
public class Song {
    private String name;
    private String from;
    private String songname;

    public Song(String name, String from, String songname) {
        this.name = name;
        this.from = from;
        this.songname = songname;
    }

    public String getName() {
        return name;
    }

    public String getFrom() {
        return from;
    }

    public String getSongname() {
        return songname;
    }
}
