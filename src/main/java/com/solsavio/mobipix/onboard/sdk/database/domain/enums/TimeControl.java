package com.solsavio.mobipix.onboard.sdk.database.domain.enums;

/**
 * Tariff day classes; WORKDAY_DAWN is a separate constant from WORKDAY.
 */
public enum TimeControl
{
    WORKDAY, /* regular workday, monday to friday */
    SATURDAY, /* regular saturday */
    SUNDAY, /* regular sunday */
    HOLIDAY, /* holiday */
    WORKDAY_DAWN /* dawn tariff */
}
