/*
 * Read-only violation entry whose fields, money and fen included, are all strings, so any numeric
 * use needs parsing first.
 */
package com.pelnetro.netlinks.entity.violations;

public class ViolationsInfo {
    private String archiveno, date, area, act, money, fen, handled;

    public String getArchiveno() { return archiveno; }
    public String getDate() { return date; }
    public String getArea() { return area; }
    public String getAct() { return act; }
    public String getMoney() { return money; }
    public String getFen() { return fen; }
    public String getHandled() { return handled; }
}
