package com.uc4.deploymentservice;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * What an application workflow does with a package that is already installed on a target.
 */
@XmlType(name = "InstallationMode")
@XmlEnum
public enum InstallationMode {

    Skip,
    Overwrite;

}
