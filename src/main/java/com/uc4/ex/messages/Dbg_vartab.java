/*
 * One variable entry for the debug lists in Dbg_data and Dbg_go: a name cut to 32 chars and a
 * value cut to 1024, each written as a terminated string and read back in the same order with no
 * length limit.
 */
package com.uc4.ex.messages;

public class Dbg_vartab implements SendableMessage {

    private String name;

    private String value;

    public Dbg_vartab() {
    }

    @Override
    public void fillMessage(MessageBuffer buffer) {
        buffer.putNTString(name, 32);
        buffer.putNTString(value, 1024);
    }


    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }


    /**
     * Consumes two terminated strings, which leaves the buffer at the next entry so the callers'
     * loops can read entries back to back.
     */
    public Dbg_vartab(MessageBuffer buffer) {
        name = buffer.getNTString();
        value = buffer.getNTString();
    }

    @Override
    public int size() {
        int size = 0;
        // Length, capped at its write limit, plus one terminator each; name "X" and value "42" give 2 + 3 = 5. Both must be
        // non-null.
        size += Math.min(name.length(), 32) + 1;
        size += Math.min(value.length(), 1024) + 1;
        return size;
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public String getMessageName() {
        return "DBG_VARTAB";
    }

    @Override
    public void dump(MessageDumper dumper) {
        dumper.dump("name", name);
        dumper.dump("value", value);
    }
}
