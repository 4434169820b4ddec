/*
 * One script line for a debug list: a name, a line number kept as a string, and the line text,
 * each written as a terminated string cut to 200, 8 and 1024 chars. The reader takes three
 * terminated strings with no length limit, so entries pack back to back and size depends on the
 * actual text.
 */
package com.uc4.ex.messages;

public class Dbg_script implements SendableMessage {

    private String name;

    private String line_nr;

    private String line;

    public Dbg_script() {
    }

    @Override
    public void fillMessage(MessageBuffer buffer) {
        // Field order here must match the constructor, since Dbg_data reads entries one after
        // another with no per-entry offsets.
        buffer.putNTString(name, 200);
        buffer.putNTString(line_nr, 8);
        buffer.putNTString(line, 1024);
    }


    public String getName() {
        return name;
    }

    public String getLine_nr() {
        return line_nr;
    }

    public String getLine() {
        return line;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLine_nr(String line_nr) {
        this.line_nr = line_nr;
    }

    public void setLine(String line) {
        this.line = line;
    }


    public Dbg_script(MessageBuffer buffer) {
        name = buffer.getNTString();
        line_nr = buffer.getNTString();
        line = buffer.getNTString();
    }

    @Override
    public int size() {
        int size = 0;
        // Each string counts its length, capped at its write limit, plus one terminator, e.g. name "MAIN", line_nr "12" and a
        // 10-char line give 5 + 3 + 11 = 19. All three must be non-null.
        size += Math.min(name.length(), 200) + 1;
        size += Math.min(line_nr.length(), 8) + 1;
        size += Math.min(line.length(), 1024) + 1;
        return size;
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public String getMessageName() {
        return "DBG_SCRIPT";
    }

    @Override
    public void dump(MessageDumper dumper) {
        dumper.dump("name", name);
        dumper.dump("line_nr", line_nr);
        dumper.dump("line", line);
    }
}
