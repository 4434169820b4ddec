/*
 * Fixed-size record of a 32-char adr, an 8-char srname and an int acv. fillMessage writes the
 * fields in the same order the buffer constructor reads them, so the two must change together.
 */
package com.uc4.ex.messages;

public class Callback implements SendableMessage {

    private String adr;

    private String srname;

    private int acv;

    public Callback() {
    }

    @Override
    public void fillMessage(MessageBuffer buffer) {
        buffer.putString(adr, 32);
        buffer.putString(srname, 8);
        buffer.putInt(acv);
    }


    public String getAdr() {
        return adr;
    }

    public String getSrname() {
        return srname;
    }

    public int getAcv() {
        return acv;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public void setSrname(String srname) {
        this.srname = srname;
    }

    public void setAcv(int acv) {
        this.acv = acv;
    }


    public Callback(MessageBuffer buffer) {
        adr = buffer.getString(32);
        srname = buffer.getString(8);
        acv = buffer.getInt();
    }

    @Override
    public int size() {
        int size = 0;
        // 32 + 8 + 4 = 44 bytes, matching the widths fillMessage passes; Dbg_data adds this to its
        // own size because it embeds a Callback.
        size += 32;
        size += 8;
        size += 4;
        return size;
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public String getMessageName() {
        return "CALLBACK";
    }

    @Override
    public void dump(MessageDumper dumper) {
        dumper.dump("adr", adr);
        dumper.dump("srname", srname);
        dumper.dump("acv", acv);
    }
}
