/*
 * Lists the report compression settings; NONE is the only one.
 */
package com.uc4.ara.feature.snapshot;

public enum ReportCompression {

    NONE,

}
