package com.solsavio.mobipix.onboard.sdk.database.domain.enums;

/**
 * Only two roles; CREW alone covers both driver and collector.
 */
public enum CrewType
{
    /**
     * Driver and collector.
     */
    CREW,
    /**
     * Any type of supervision role.
     */
    SUPERVISOR
}
