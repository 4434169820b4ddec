/*
 * Turns the name given as the only argument into an ID shaped like a GUID, made from its SHA-1
 * hash. It prints the ID and returns 0. The same name always yields the same ID.
 */
package com.uc4.ara.feature.snapshot;

import com.uc4.ara.feature.AbstractFeature;
import com.uc4.ara.feature.FeatureUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class CreateGUID extends AbstractFeature {
    @Override
    public int run (String[] args) throws NoSuchAlgorithmException {

        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.reset();
        // getBytes() without a charset uses the platform default, so the hash of a non-ASCII name
        // can differ between platforms.
        md.update(args[0].getBytes());
        byte[] hash = md.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i=0;i<hash.length;i++) {
            // The mask turns the signed byte into 0–255, so a byte of -16 prints as "f0". The 20
            // bytes give 40 hex characters.
            hexString.append(String.format("%02x", 0xFF & hash[i]));
        }
        String guid = hexString.toString();
        ArrayList<Object>list = new ArrayList<Object>();
        for (char c : guid.toCharArray()) {
            list.add(c);
        }
        // Each dash shifts later positions by one, which is why the indices grow by 5. The result
        // is groups of 8, 4, 4 and 4 characters.
        list.add(8, '-');
        list.add(13, '-');
        list.add(18, '-');
        list.add(23, '-');
        guid = "";
        for (Object c : list) {
            guid = guid + c.toString();
        }
        // 44 characters are cut to 36, which leaves a last group of 12 hex digits.
        guid = guid.substring(0,36);

        System.out.println(String.format("GUID: %s", guid));

        return 0;
    }

    @Override
    public int getMinParams() {
       return 1;
    }

    @Override
    public int getMaxParams() {
        return 1;
    }

    @Override
    public void printUsage() {
        FeatureUtil.logMsg("CreateGUID Command:");
        FeatureUtil.logMsg("CreateGUID <name>");
    }

}
