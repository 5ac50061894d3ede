/*
 * Eight event kinds, each carrying a fixed integer code; toString returns that code as text, so
 * concatenation yields "3" for MAINDATA rather than its name.
 */
package com.miletro.protect.enums;

public enum EventEnum {
    UPDATE(0),
    COMPLETED(1),
    DELETE(2),
    MAINDATA(3),
    ADDFOLLOW(4),
    DELETEFOLLOW(5),
    MODIFYFOLLOWNAME(6),
    ADDFOLLOWANDMODIFYNAME(7);

    private final int type;

    EventEnum(int type){
        this.type = type;
    }
    public int getType() {
        return type;
    }

    @Override
    public String toString(){
        return String.valueOf(type);
    }
}
