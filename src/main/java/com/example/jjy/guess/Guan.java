/*
 * Plain mutable holder pairing a name string with an integer number through getters and setters,
 * with no validation on either value.
 */
package com.example.jjy.guess;

public class Guan {
    private String guanname;
    private int guannumber;

    public int getGuannumber() {
        return guannumber;
    }

    public void setGuannumber(int guannumber) {
        this.guannumber = guannumber;
    }

    public String getGuanname() {
        return guanname;
    }

    public void setGuanname(String guanname) {
        this.guanname = guanname;
    }
}
