/*
 * Holds host-level settings read from the first ATTR_HOST element of an XMLDocument, lets callers
 * change them through checked setters, and writes them back as a new ATTR_HOST element. Each
 * successful setter sets the dirty flag, and store adds nothing unless at least one setter has
 * run, so an unchanged object leaves the output without this section.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class HostAttributes {

    /**
     * setLicenseCategory accepts only these exact strings, compared case-sensitively, so "dev" or
     * "production" is rejected.
     */
    private static final String[] SUPPORTED_CATEGORIES = {"Production", "Test", "DEV"};
    /**
     * Set by each successful setter. store does not clear it, so once set, every later store
     * writes the section again.
     */
    private boolean dirty;
    private String licenseCategory; // LicCategory
    private String trustedIPs; // TrustedIPs
    private String smgrPhrase; // phrase
    private String smgrName; // name
    private int smgrPort; // port
    private boolean linkToSmgr; // LinkedToServMgr

    protected HostAttributes(XMLDocument doc) {
        Element attrEl = (Element) doc.getElementsByTagName("ATTR_HOST").item(0);
        licenseCategory = doc.getNodeValue(attrEl, "LicCategory");
        trustedIPs = doc.getNodeValue(attrEl, "TrustedIPs");
        smgrPhrase = doc.getNodeValue(attrEl, "phrase");
        smgrName = doc.getNodeValue(attrEl, "name");
        // Read as an int here, while the other values stay as text.
        smgrPort = doc.getNodeValueInt(attrEl, "port");
        linkToSmgr = doc.getBooleanValue(attrEl, "LinkedToServMgr");
    }

    public String getTrustedIPs() {
        return trustedIPs;
    }

    public void setTrustedIPs(String trustedIPs) {
        // The check runs before the assignment, so a rejected value leaves both the field and the
        // dirty flag unchanged. A null argument throws NullPointerException from length().
        if (trustedIPs.length() > 200) {
            throw new IllegalArgumentException("Parameter truestedIPs is too long (200):" + trustedIPs.length());
        }
        this.trustedIPs = trustedIPs;
        dirty = true;
    }

    public String getSmgrPhrase() {
        return smgrPhrase;
    }

    public void setSmgrPhrase(String smgrPhrase) {
        if (smgrPhrase.length() > 25) {
            throw new IllegalArgumentException("Phrase too long (25):" + smgrPhrase.length());
        }
        this.smgrPhrase = smgrPhrase;
        dirty = true;
    }

    public String getSmgrName() {
        return smgrName;
    }

    public void setSmgrName(String smgrName) {
        if (smgrName.length() > 25) {
            throw new IllegalArgumentException("Name too long (25):" + smgrName.length());
        }
        this.smgrName = smgrName;
        dirty = true;
    }

    public int getSmgrPort() {
        return smgrPort;
    }

    public void setSmgrPort(int smgrPort) {
        // The range is inclusive at both ends: 0 and 65535 pass, while -1 or 65536 throw.
        if (smgrPort < 0 || smgrPort > 65535) {
            throw new IllegalArgumentException("Port out of range (65535):" + smgrPort);
        }
        this.smgrPort = smgrPort;
        dirty = true;
    }

    public boolean isLinkToSmgr() {
        return linkToSmgr;
    }

    public void setLinkToSmgr(boolean linkToSmgr) {
        this.linkToSmgr = linkToSmgr;
        dirty = true;
    }

    public String getLicenseCategory() {
        return licenseCategory;
    }

    public void setLicenseCategory(String licenseCategory) {
        // Linear search with equals on the constant side, so a null argument never matches and
        // ends in the IllegalArgumentException below instead of a NullPointerException.
        for (int i = 0; i < SUPPORTED_CATEGORIES.length; i++) {
            if (SUPPORTED_CATEGORIES[i].equals(licenseCategory)) {
                this.licenseCategory = licenseCategory;
                dirty = true;
                return;
            }
        }
        throw new IllegalArgumentException("Invalid value for License Category (Production,Test):" + licenseCategory);
    }

    protected void store(XMLDocument doc, Element top) {
        if (!dirty) {
            return;
        }
        // When dirty, all six values are written, including ones that were never changed.
        Element tag = doc.createElement("ATTR_HOST");
        top.appendChild(tag);

        doc.appendTextChild(tag, "LicCategory", licenseCategory);
        doc.appendTextChild(tag, "TrustedIPs", trustedIPs);
        doc.appendTextChild(tag, "phrase", smgrPhrase);
        doc.appendTextChild(tag, "name", smgrName);
        doc.appendTextChild(tag, "port", smgrPort);
        doc.appendTextChild(tag, "LinkedToServMgr", linkToSmgr);
    }
}
