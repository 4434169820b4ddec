/*
 * Lists the report formats; XML is the only one.
 */
package com.uc4.ara.feature.snapshot;

public enum ReportFormat {

    XML,

}
