/*
 * One member row of a host group: a host name, possibly containing * or ? wildcards, plus seven
 * filter attributes. An item is built either from a row element's attributes or from a name with
 * every filter set to "*". Setters enforce length limits and store trimmed values. Whether the
 * name contains a wildcard decides three things: equals compares the filters only for wildcard
 * names, store resets the filters to "*" for plain names, and the Type attribute becomes F or H.
 */
package com.uc4.api.objects;

import org.w3c.dom.Element;

public class HostGroupItem {

    private String name;
    private String productVersion;
    private String hardware;
    private String software;
    private String softwareVersion;
    private String archive1;
    private String archive2;
    private String role;

    protected HostGroupItem(Element obj) {
        this.name = obj.getAttribute("Name");
        this.productVersion = obj.getAttribute("Version");
        this.hardware = obj.getAttribute("HW");
        this.software = obj.getAttribute("SW");
        this.softwareVersion = obj.getAttribute("SWVers");
        this.archive1 = obj.getAttribute("Archive1");
        this.archive2 = obj.getAttribute("Archive2");
        this.role = obj.getAttribute("Role");
    }

    /**
     * Creates a new HostGroupItem. The name can contain the wildcards * and ?.
     */
    public HostGroupItem(String name) {
        // Unlike setName, the name here is neither trimmed nor length-checked.
        this.name = name;
        this.role = "*";
        this.archive2 = "*";
        this.archive1 = "*";
        this.softwareVersion = "*";
        this.software = "*";
        this.hardware = "*";
        this.productVersion = "*";
    }

    public String getArchive1() {
        return archive1;
    }

    public String getArchive2() {
        return archive2;
    }

    public String getHardware() {
        return hardware;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getSoftware() {
        return software;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setArchive1(String archive1) {
        // Length is checked before trimming, so 59 characters plus two trailing spaces (61) are
        // rejected even though the trimmed value would fit. The same order applies in every setter
        // below.
        if (archive1.length() > 60) {
            throw new IllegalArgumentException("Archive Key too long (60):" + archive1);
        }
        this.archive1 = archive1.trim();
    }

    public void setArchive2(String archive2) {
        if (archive2.length() > 60) {
            throw new IllegalArgumentException("Archive Key too long (60):" + archive2);
        }
        this.archive2 = archive2.trim();
    }

    public void setHardware(String hardware) {
        if (hardware.length() > 32) {
            throw new IllegalArgumentException("Hardware too long (32):" + hardware.length());
        }
        this.hardware = hardware.trim();
    }

    public void setName(String name) {
        if (name.length() > 32) {
            throw new IllegalArgumentException("Host name too long (32):" + name.length());
        }
        this.name = name.trim();
    }

    public void setRole(String role) {
        if (role.length() > 256) {
            throw new IllegalArgumentException("Role name too long (256):" + role.length());
        }
        this.role = role.trim();
    }

    public void setSoftware(String software) {
        if (software.length() > 32) {
            throw new IllegalArgumentException("Software too long (32):" + software.length());
        }
        this.software = software.trim();
    }

    public void setSoftwareVersion(String softwareVersion) {
        if (softwareVersion.length() > 32) {
            throw new IllegalArgumentException("Software version too long (32):" + softwareVersion.length());
        }
        this.softwareVersion = softwareVersion.trim();
    }

    public void setProductVersion(String productVersion) {
        if (productVersion.length() > 12) {
            throw new IllegalArgumentException("Product version too long (12):" + productVersion.length());
        }
        this.productVersion = productVersion.trim();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HostGroupItem)) {
            return false;
        }
        HostGroupItem hg = (HostGroupItem) obj;
        // Names are compared exactly and case-sensitively, and a differing name ends the
        // comparison.
        if (!hg.name.equals(name)) {
            return false;
        }
        // At this point both names are equal, so testing this.name also covers the other item. For
        // plain host names the filters are ignored: two "HOSTA" items with different hardware are
        // equal.
        if (!wildcard(this.name)) {
            return true;
        }
        if (!hg.productVersion.equals(this.productVersion)) {
            return false;
        }
        if (!hg.hardware.equals(this.hardware)) {
            return false;
        }
        if (!hg.software.equals(this.software)) {
            return false;
        }
        if (!hg.softwareVersion.equals(this.softwareVersion)) {
            return false;
        }
        if (!hg.archive1.equals(this.archive1)) {
            return false;
        }
        if (!hg.archive2.equals(this.archive2)) {
            return false;
        }
        if (!hg.role.equals(this.role)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses only the name, which stays consistent with equals because equal items always share
        // a name.
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    protected void store(Element member) {
        // This mutates the item itself: a plain-name item stored with hardware "x86" afterwards
        // returns "*" from getHardware.
        if (!wildcard(this.name)) {
            this.role = "*";
            this.archive2 = "*";
            this.archive1 = "*";
            this.softwareVersion = "*";
            this.software = "*";
            this.hardware = "*";
            this.productVersion = "*";
        }
        member.setAttribute("Name", name);
        member.setAttribute("Type", computeType());
        member.setAttribute("Version", productVersion);
        member.setAttribute("HW", hardware);
        member.setAttribute("SW", software);
        member.setAttribute("SWVers", softwareVersion);
        member.setAttribute("Archive1", archive1);
        member.setAttribute("Archive2", archive2);
        member.setAttribute("Role", role);
        member.setAttribute("id", "");
    }

    private String computeType() {
        // A wildcard name such as "WIN*" gives "F", and a plain name such as "HOST1" gives "H".
        if (wildcard(name)) {
            return "F";
        } else {
            return "H";
        }
    }

    /**
     * True when * or ? appears anywhere in the name.
     */
    private boolean wildcard(String name) {
        if (name.indexOf('*') != -1) {
            return true;
        }
        if (name.indexOf('?') != -1) {
            return true;
        }
        return false;
    }
}
