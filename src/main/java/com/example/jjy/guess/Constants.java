/*
 * Holds one public, mutable static base web address string.
 */
package com.example.jjy.guess;

public class Constants {
    /** 官网 */
    public static String officialweb = "http://guess.example:8090/GuessSong/";
}
