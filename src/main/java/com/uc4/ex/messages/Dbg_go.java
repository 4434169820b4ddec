/*
 * Debugger command holding an id, a short mode, a line number and a list of variable entries
 * placed after a 28-byte fixed header. fillMessage pads mode to four bytes, ends the header with
 * four filler bytes, records the vartab_dist slot and then writes the entries. The constructor
 * reads the header, jumps to vartab_dist and reads vartab_entries entries.
 */
package com.uc4.ex.messages;

import java.util.ArrayList;
import java.util.List;

public class Dbg_go implements SendableMessage {

    private int ah_idnr;

    private short mode;

    private int line_nr;

    private int vartab_dist;

    private int vartab_entries;

    private Dbg_vartab[] vartab = new Dbg_vartab[0];

    public Dbg_go() {
    }

    @Override
    public void fillMessage(MessageBuffer buffer) {
        int nullpos = -1;
        buffer.putInt(ah_idnr);
        buffer.putShort(mode);
        // Pads the 2-byte mode to 4 bytes; the reader skips them with movePosition(2).
        buffer.putFiller(2);
        buffer.putInt(line_nr);
        // Offset of the vartab_dist slot, passed to putDistance once the header is done so the
        // entries follow it; vartab_entries is written as set, not taken from vartab.length.
        nullpos = buffer.position();
        buffer.putInt(vartab_dist);
        buffer.putInt(vartab_entries);
        buffer.putFiller(4);
        if (nullpos>=0) buffer.putDistance(nullpos);
        for (int i=0; i<vartab.length; i++) {
            vartab[i].fillMessage(buffer);
        }
    }


    public int getAh_idnr() {
        return ah_idnr;
    }

    public short getMode() {
        return mode;
    }

    public int getLine_nr() {
        return line_nr;
    }

    public int getVartab_dist() {
        return vartab_dist;
    }

    public int getVartab_entries() {
        return vartab_entries;
    }

    public Dbg_vartab[] getVartab() {
        return vartab;
    }

    public void setAh_idnr(int ah_idnr) {
        this.ah_idnr = ah_idnr;
    }

    public void setMode(short mode) {
        this.mode = mode;
    }

    public void setLine_nr(int line_nr) {
        this.line_nr = line_nr;
    }

    public void setVartab_dist(int vartab_dist) {
        this.vartab_dist = vartab_dist;
    }

    public void setVartab_entries(int vartab_entries) {
        this.vartab_entries = vartab_entries;
    }

    public void setVartab(Dbg_vartab[] vartab) {
        this.vartab = vartab;
    }


    public Dbg_go(MessageBuffer buffer) {
        ah_idnr = buffer.getInt();
        mode = buffer.getShort();
        buffer.movePosition(2);
        line_nr = buffer.getInt();
        vartab_dist = buffer.getInt();
        vartab_entries = buffer.getInt();
        buffer.movePosition(4);
        // The header has been read in full; the buffer moves to the offset held in vartab_dist. A
        // negative count throws IllegalArgumentException, and zero gives an empty array.
        buffer.setPositionRelativeToStart(vartab_dist);
        if (vartab_entries < 0) {
            throw new IllegalArgumentException("negative vartab_entries: " + vartab_entries);
        }
        List<Dbg_vartab> vartabList = new ArrayList<Dbg_vartab>();
        for (int i=0; i<vartab_entries; i++) {
            vartabList.add(new Dbg_vartab(buffer));
        }
        vartab = vartabList.toArray(new Dbg_vartab[vartabList.size()]);
        buffer.resetPosition();
    }

    @Override
    public int size() {
        int size = 0;
        // Header: ah_idnr 4, mode 2, filler 2, line_nr 4, vartab_dist 4, vartab_entries 4, filler
        // 4 = 28, plus each entry's own size.
        size += 4;
        size += 2;
        size += 2;
        size += 4;
        size += 4;
        size += 4;
        size += 4;
        if (vartab != null) for (int i=0; i<vartab.length; i++)
            size += vartab[i].size();
        return size;
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public String getMessageName() {
        return "DBG_GO";
    }

    @Override
    public void dump(MessageDumper dumper) {
        dumper.dump("ah_idnr", ah_idnr);
        dumper.dump("mode", mode);
        dumper.dump("line_nr", line_nr);
        dumper.dump("vartab_dist", vartab_dist);
        dumper.dump("vartab_entries", vartab_entries);
        dumper.dump("vartab", vartab);
    }
}
