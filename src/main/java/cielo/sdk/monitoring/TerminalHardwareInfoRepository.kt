/*
 * Declares the serial-number lookup that TerminalHardwareInfo implements.
 */
package cielo.sdk.monitoring

internal interface TerminalHardwareInfoRepository {
    fun retrieveSerialNumber(): String
}
