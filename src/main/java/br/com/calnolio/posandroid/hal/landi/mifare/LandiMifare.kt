/*
 * Drives Mifare Classic card operations through the vendor RF reader and reports each outcome as a
 * Mifare return code. Construction tries to bind the device helper, but the reader itself is
 * fetched lazily on first use, so a failed bind only shows up when a card operation runs. Card
 * detection is handed to a listener that receives the reader. For every read, write, value or copy
 * call, calculateBlock first turns the caller's sector and block numbers into an absolute block
 * index. Reader status codes go through rfStatusToMifareCode, and caught exceptions give -70.
 */
package br.com.calnolio.posandroid.hal.landi.mifare

import android.content.Context
import android.os.RemoteException
import br.com.calnolio.posandroid.hal.api.mifare.Mifare
import br.com.calnolio.posandroid.hal.api.mifare.MifareCardCallback
import br.com.calnolio.posandroid.hal.api.mifare.MifareKeyType
import br.com.calnolio.posandroid.hal.landi.helper.DeviceHelperComponent
import com.usdk.apiservice.aidl.data.BytesValue
import com.usdk.apiservice.aidl.rfreader.URFReader
import kotlin.LazyThreadSafetyMode
import org.slf4j.LoggerFactory

class LandiMifare(properties: Map<String, Any>) : Mifare(properties), DeviceHelperComponent {

    companion object {
        private val logger = LoggerFactory.getLogger("LandiMifare")
    }

    /**
     * Resolved under a lock on first access; the provider binds again here if the constructor's
     * attempt failed.
     */
    private val rfReader: URFReader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        deviceHelperProvider.get(context, URFReader::class)
    }

    init {
        try {
            deviceHelperProvider.initializeDeviceHelper(context)
        }catch(e: IllegalStateException){
            logger.error("fail to initialize", e)
        }
    }

    override val context: Context
        get() = properties["KEY_CONTEXT"] as Context

    override fun detectCards(mifareCallback: MifareCardCallback) {
        logger.trace("detectCards()")

        try {
            // The listener is given the reader itself so it can act on the card once the search
            // finds one.
            val onPassAndActiveListener =
                OnPassAndActiveListenerImpl(mifareCallback, this.rfReader)
            rfReader.searchCardAndActivate(onPassAndActiveListener)
        } catch (e: Exception) {
            logger.error("Fail to detect cards ",  e)
            mifareCallback.onError(-70)
        }

    }

    @Throws(RemoteException::class)
    override fun cancelDetection() {
        // There is no try here, so a RemoteException or a failure to obtain the reader reaches the
        // caller.
        logger.trace("cancelDetection()")
        rfReader.stopSearch()
    }

    override fun activateCard(): Int {
        logger.trace("activateCard()")
        val result = 0
        logger.trace("activateCard = {}", result)
        return result
    }

    override fun authenticateSector(keyType: MifareKeyType, key: ByteArray, sector: Byte): Int {
        logger.trace("authenticateSector(keyType={}, key={}, sector={}", keyType.name, key.toList(), sector)
        try {
            // Authenticate against the sector trailer block
            val block = when {
                // The trailer is the last block of its sector: block 15 in the 16-block sectors
                // and block 3 in the 4-block ones. For example, sector 2 gives 2*4+3 = 11, and
                // sector 40 gives (40-32)*16+128+15 = 271.
                sector > 31 ->
                    calculateBlock(sector, 15)
                else ->
                    calculateBlock(sector, 3)
            }
            val result = rfReader.authBlock(block, keyType.toKeyType(), key)
            logger.debug("result = {}", result)
            return result.rfStatusToMifareCode().also { logger.trace("authenticateSector = {}", it) }
        } catch (e: Exception) {
            logger.error("Fail to authenticate ", e)
        }

        // Reached only when an exception was caught above.
        return -70
    }

    override fun readBlock(sector: Byte, block: Byte, data: ByteArray): Int {
        logger.trace("readBlock(sector = {}, block = {})",  sector, block)
        val blockIndex = calculateBlock(sector, block)

        val readValue = BytesValue()
        val result = try {
            rfReader.readBlock(blockIndex, readValue)
        } catch (e: Exception) {
            logger.error("Fail to read block ", e)
            return -70
        }

        logger.debug("rfReader?.readBlock = {}", result)

        // The caller's buffer is filled only on status 0. It must be at least as long as the bytes
        // read, or copyInto throws outside the try.
        if(result == 0){
            val bytesValue = readValue.data
            bytesValue?.copyInto(data)
        }

        return result.rfStatusToMifareCode().also { logger.trace("readBlock = {}", it) }
    }

    override fun writeBlock(sector: Byte, block: Byte, data: ByteArray): Int {
        logger.trace("writeBlock(sector = {}, block = {}, data = {})",  sector, block, data.toList())
        val blockIndex = calculateBlock(sector, block)

        val result = try {
            rfReader.writeBlock(blockIndex, data)
        } catch (e: Exception) {
            logger.error("Fail to write block ", e)
            return -70
        }

        logger.debug("rfReader?.writeBlock = {}", result)

        return result.rfStatusToMifareCode().also { logger.trace("writeBlock = {}", it) }
    }

    @Throws(RemoteException::class)
    override fun incrementValue(sector: Byte, block: Byte, value: Byte): Int {
        logger.trace("incrementValue(sector = {}, block = {}, value = {})",  sector, block, value)
        val blockIndex = calculateBlock(sector, block)
        // The change is applied in the reader's RAM and written back to the same block with
        // transferRAM only when it returned 0; otherwise that first status is mapped. Unlike read
        // and write, exceptions are not caught here.
        val resultIncValue = rfReader.increaseValue(blockIndex, value)
        return (
                when (resultIncValue) {
                    0 -> rfReader.transferRAM(blockIndex)
                    else -> resultIncValue
                })
            .rfStatusToMifareCode()
            .also { logger.trace("incrementValue = {}", it) }
    }

    @Throws(RemoteException::class)
    override fun decrementValue(sector: Byte, block: Byte, value: Byte): Int {
        logger.trace("decrementValue(sector = {}, block = {}, value = {})",  sector, block, value)
        val blockIndex = calculateBlock(sector, block)
        val resultDecValue = rfReader.decreaseValue(blockIndex, value)
        return (
                when (resultDecValue) {
                    0 -> rfReader.transferRAM(
                        blockIndex
                    )
                    else -> resultDecValue
                })
            .rfStatusToMifareCode()
            .also { logger.trace("decrementValue = {}", it) }
    }

    override fun backupBlock(sector: Byte, srcBlock: Byte, dstBlock: Byte): Int {
        // Backup and restore run the same copy: the source block is loaded into reader RAM and
        // then transferred to the destination block.
        return copyBlock(sector, srcBlock, dstBlock)
    }

    override fun restoreBlock(sector: Byte, srcBlock: Byte, dstBlock: Byte): Int {
        return copyBlock(sector, srcBlock, dstBlock)
    }

    private fun copyBlock(sector: Byte, srcBlock: Byte, dstBlock: Byte): Int {
        val srcIndex = calculateBlock(sector, srcBlock)
        val dstIndex = calculateBlock(sector, dstBlock)
        return try {
            val restoreRAMResult = rfReader.restoreRAM(srcIndex)
            logger.debug("restoreRamResult = {}", restoreRAMResult)
            when {
                // A nonzero restoreRAM status is returned without attempting the transfer.
                restoreRAMResult != 0 ->
                    restoreRAMResult
                else -> {
                    val result = rfReader.transferRAM(dstIndex)
                    logger.debug("transferRAMResult = {}", result)
                    result
                }
            }.rfStatusToMifareCode()
        } catch (e: Exception) {
            logger.error("Fail to copy block ", e)
            -70
        }
    }

    override fun powerOff() {
        logger.trace("powerOff()")
        try {
            // Errors from halt are only logged, so powerOff does not throw on reader failures.
            rfReader.halt()
        } catch (e: Exception) {
            logger.error("Fail to power off ", e)
        }
    }

    private fun calculateBlock(sector: Byte, block: Byte): Int {
        logger.trace("calculateBlock(sector={}, block={})", sector, block)
        // Sectors 0..31 hold 4 blocks each; sectors from 32 on hold 16 blocks starting at block 128
        val sectorFirstBlock = when {
            // For example, sector 5, block 2 gives 5*4+2 = 22, and sector 33, block 2 gives
            // (33-32)*16+128+2 = 146. The block is added without a range check.
            sector > 31 -> ((sector - 32) * 16) + 128
            else -> sector * 4
        }

        val result = sectorFirstBlock + block

        logger.trace("calculateBlock = {}", result)
        return result
    }

    private fun MifareKeyType.toKeyType(): Int =
        when (this) {
            // Key A is sent to the reader as 1 and key B as 2.
            MifareKeyType.TypeA -> 1
            MifareKeyType.TypeB -> 2
        }

}
