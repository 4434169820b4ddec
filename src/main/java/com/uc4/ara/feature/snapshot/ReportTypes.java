/*
 * Names the report kinds: OVERVIEW and COMPARE.
 */
package com.uc4.ara.feature.snapshot;

public enum ReportTypes {

    OVERVIEW,

    COMPARE,

}
