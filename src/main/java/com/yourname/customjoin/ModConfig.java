/*
 * Holds the join and leave settings that Gson fills from the config file. These initial values
 * apply when no file exists and to keys the file omits; colors are class_124 constant names.
 */
package com.yourname.customjoin;

public class ModConfig {
    public String joinPrefix = "+";
    public String joinPrefixColor = "GREEN";
    /**
     * The <Player> tag marks where the name goes; buildMessage replaces only its first occurrence.
     */
    public String joinMessage = "<Player> впал в кому";
    public String joinPlayerColor = "YELLOW";
    public String joinMessageColor = "GRAY";

    public String leavePrefix = "-";
    public String leavePrefixColor = "RED";
    public String leaveMessage = "У <Player> компьютер завис и не отвечает";
    public String leavePlayerColor = "YELLOW";
    public String leaveMessageColor = "GRAY";
}
