/*
 * Encodes and decodes a record with a fixed 200-char queue field and a variable-length script,
 * whose start offset and length travel in two int slots ahead of the queue. fillMessage writes the
 * fields in the same order the MessageBuffer constructor reads them. size adds the fixed part to
 * the length MessageBuffer.toLength gives for script_len.
 */
package com.uc4.ex.messages;

public class Aktscr implements SendableMessage {

    private int script_dist;

    private int script_len;

    private String queue;

    private String script;

    public Aktscr() {
    }

    @Override
    public void fillMessage(MessageBuffer buffer) {
        // Offset of the script_dist slot, handed to putDistance just before the script text is
        // written; the reader finds the script through script_dist and script_len.
        int nullpos = buffer.position();
        buffer.putInt(script_dist);
        buffer.putInt(script_len);
        buffer.putString(queue, 200);
        buffer.putDistance(nullpos);
        buffer.putString(script, script_len);
    }


    public int getScript_dist() {
        return script_dist;
    }

    public int getScript_len() {
        return script_len;
    }

    public String getQueue() {
        return queue;
    }

    public String getScript() {
        return script;
    }

    public void setScript_dist(int script_dist) {
        this.script_dist = script_dist;
    }

    public void setScript_len(int script_len) {
        this.script_len = script_len;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public void setScript(String script) {
        this.script = script;
    }


    public Aktscr(MessageBuffer buffer) {
        script_dist = buffer.getInt();
        script_len = buffer.getInt();
        queue = buffer.getString(200);
        script = buffer.getString(script_dist, script_len);
    }

    @Override
    public int size() {
        int size = 0;
        // Fixed part: script_dist 4 + script_len 4 + queue 200 = 208.
        size += 208;
        size += MessageBuffer.toLength(script_len);
        return size;
    }

    @Override
    public int version() {
        return 2;
    }

    @Override
    public String getMessageName() {
        return "AKTSCR";
    }

    @Override
    public void dump(MessageDumper dumper) {
        dumper.dump("script_dist", script_dist);
        dumper.dump("script_len", script_len);
        dumper.dump("queue", queue);
        dumper.dump("script", script);
    }
}
