package com.uc4.ara.feature.weblogic;

import java.util.ArrayList;
import java.util.List;

/**
 * The deployment data of one application as read from its MBean: name, source path, module type,
 * intended state and targets. ApplicationSnapshot copies them onto the war, ejb or ear snapshot.
 */
public class AppRuntimeType {

    protected String name;
    protected String path;
    protected String moduleType;
    protected String state;
    protected String health;
    protected List<TargetType> targets = new ArrayList<TargetType>();

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String value) {
        this.moduleType = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        this.state = value;
    }

    public String getHealth() {
        return health;
    }

    /**
     * The live list of targets; callers add to it.
     */
    public List<TargetType> getTargets() {
        return targets;
    }
}
