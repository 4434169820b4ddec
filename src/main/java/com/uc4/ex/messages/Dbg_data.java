/*
 * Carries a debug snapshot: a fixed header (ids, current line, an embedded Callback, a message
 * number and a 1024-char insert) followed by two variable lists, script lines and variable
 * entries. Each list has an offset and a count in the header. The reader jumps to each offset and
 * reads count entries. fillMessage records the offset slots' positions and writes the lists
 * straight after the header, script first. size adds the fixed header bytes to the size each entry
 * reports.
 */
package com.uc4.ex.messages;

import java.util.ArrayList;
import java.util.List;

public class Dbg_data implements SendableMessage {

    private int ah_idnr;

    private int script_dist;

    private int script_entries;

    private int vartab_dist;

    private int vartab_entries;

    private int current_lnr;

    /**
     * Defaults to an empty Callback so fillMessage and size work before setCallback is called;
     * setting it to null makes both throw NullPointerException.
     */
    private Callback callback = new Callback();

    private int msg_nr;

    private String msg_insert;

    /**
     * Empty by default, so a new message writes and sizes with no entries; script_entries is kept
     * separately and is not derived from this array.
     */
    private Dbg_script[] script = new Dbg_script[0];

    private Dbg_vartab[] vartab = new Dbg_vartab[0];

    public Dbg_data() {
    }

    @Override
    public void fillMessage(MessageBuffer buffer) {
        int nullpos = -1;
        int nullpos1 = -1;
        buffer.putInt(ah_idnr);
        // Offset of the script_dist slot, passed to putDistance just before the script entries are
        // written; nullpos1 does the same for vartab_dist before the vartab entries.
        nullpos = buffer.position();
        buffer.putInt(script_dist);
        buffer.putInt(script_entries);
        nullpos1 = buffer.position();
        buffer.putInt(vartab_dist);
        buffer.putInt(vartab_entries);
        buffer.putInt(current_lnr);
        callback.fillMessage(buffer);
        // Four filler bytes after the Callback, skipped on read by movePosition(4); size counts
        // them in its 8 together with msg_nr.
        buffer.putFiller(4);
        buffer.putInt(msg_nr);
        buffer.putString(msg_insert, 1024);
        if (nullpos>=0) buffer.putDistance(nullpos);
        // Writes script.length entries, while the header carries script_entries as set; the reader
        // reads script_entries entries, so the two must agree.
        for (int i=0; i<script.length; i++) {
            script[i].fillMessage(buffer);
        }
        if (nullpos1>=0) buffer.putDistance(nullpos1);
        for (int i=0; i<vartab.length; i++) {
            vartab[i].fillMessage(buffer);
        }
    }


    public int getAh_idnr() {
        return ah_idnr;
    }

    public int getScript_dist() {
        return script_dist;
    }

    public int getScript_entries() {
        return script_entries;
    }

    public int getVartab_dist() {
        return vartab_dist;
    }

    public int getVartab_entries() {
        return vartab_entries;
    }

    public int getCurrent_lnr() {
        return current_lnr;
    }

    public Callback getCallback() {
        return callback;
    }

    public int getMsg_nr() {
        return msg_nr;
    }

    public String getMsg_insert() {
        return msg_insert;
    }

    public Dbg_script[] getScript() {
        return script;
    }

    public Dbg_vartab[] getVartab() {
        return vartab;
    }

    public void setAh_idnr(int ah_idnr) {
        this.ah_idnr = ah_idnr;
    }

    public void setScript_dist(int script_dist) {
        this.script_dist = script_dist;
    }

    public void setScript_entries(int script_entries) {
        this.script_entries = script_entries;
    }

    public void setVartab_dist(int vartab_dist) {
        this.vartab_dist = vartab_dist;
    }

    public void setVartab_entries(int vartab_entries) {
        this.vartab_entries = vartab_entries;
    }

    public void setCurrent_lnr(int current_lnr) {
        this.current_lnr = current_lnr;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setMsg_nr(int msg_nr) {
        this.msg_nr = msg_nr;
    }

    public void setMsg_insert(String msg_insert) {
        this.msg_insert = msg_insert;
    }

    public void setScript(Dbg_script[] script) {
        this.script = script;
    }

    public void setVartab(Dbg_vartab[] vartab) {
        this.vartab = vartab;
    }


    public Dbg_data(MessageBuffer buffer) {
        ah_idnr = buffer.getInt();
        script_dist = buffer.getInt();
        script_entries = buffer.getInt();
        vartab_dist = buffer.getInt();
        vartab_entries = buffer.getInt();
        current_lnr = buffer.getInt();
        callback = new Callback(buffer);
        buffer.movePosition(4);
        msg_nr = buffer.getInt();
        msg_insert = buffer.getString(1024);
        // The whole header is read first, then the buffer moves to script_dist; a negative count
        // throws IllegalArgumentException, and zero leaves an empty array.
        buffer.setPositionRelativeToStart(script_dist);
        if (script_entries < 0) {
            throw new IllegalArgumentException("negative script_entries: " + script_entries);
        }
        List<Dbg_script> scriptList = new ArrayList<Dbg_script>();
        for (int i=0; i<script_entries; i++) {
            scriptList.add(new Dbg_script(buffer));
        }
        script = scriptList.toArray(new Dbg_script[scriptList.size()]);
        buffer.resetPosition();
        // The vartab list is located by its own offset, not by where the script loop stopped.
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
        // Six header ints: 6 × 4 = 24. Then callback.size() (44 for a Callback), 8 for filler plus
        // msg_nr, and 1024 for msg_insert, so a message with no entries is 24 + 44 + 8 + 1024 =
        // 1100.
        size += 24;
        size += callback.size();
        size += 8;
        size += 1024;
        if (script != null) for (int i=0; i<script.length; i++)
            size += script[i].size();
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
        return "DBG_DATA";
    }

    @Override
    public void dump(MessageDumper dumper) {
        dumper.dump("ah_idnr", ah_idnr);
        dumper.dump("script_dist", script_dist);
        dumper.dump("script_entries", script_entries);
        dumper.dump("vartab_dist", vartab_dist);
        dumper.dump("vartab_entries", vartab_entries);
        dumper.dump("current_lnr", current_lnr);
        dumper.dump("callback", callback);
        dumper.dump("msg_nr", msg_nr);
        dumper.dump("msg_insert", msg_insert);
        dumper.dump("script", script);
        dumper.dump("vartab", vartab);
    }
}
