/*
 * Computes a rider's remaining offline balance from the authorized transactions stored locally,
 * for the subclasses that extend it. The cached balance and its timestamp come from the caller.
 * Each boarding fare that is still pending, or that was sent but may not be reflected in that
 * cached balance, is subtracted from it. The timestamp checks turn stored second values into
 * milliseconds before comparing them.
 */
package com.solsavio.mobipix.onboard.sdk.controller;

import com.solsavio.mobipix.onboard.sdk.SynchronizationStatus;
import com.solsavio.mobipix.onboard.sdk.database.DatabaseController;
import com.solsavio.mobipix.onboard.sdk.database.domain.MobiPixTransaction;
import com.solsavio.mobipix.onboard.sdk.database.domain.enums.MobiPixTransactionType;

import java.util.List;

public abstract class AbstractOfflineController {

    private DatabaseController databaseController;

    AbstractOfflineController(DatabaseController databaseController) {
        this.databaseController = databaseController;
    }

    /**
     * Delegates to the DAO, filtered by rider data and gateway.
     */
    List<MobiPixTransaction> findLastAuthorizedTransactionsByRiderData(String currentRiderIdData, String gateway) {
        return databaseController.getMobiPixTransactionDAO().findLastAuthorizedByRiderData(currentRiderIdData, gateway);
    }

    /**
     * Sums the fares of authorized GET_ON_TRANSPORT transactions whose sync status is PENDING or
     * SENT, skipping the excluded ones. With a cached balance of 1000 and two counted fares of 400
     * and 250, the result is 350. Other types and ERROR or SENDING rows never count. The result
     * can be negative.
     */
    int calculateOfflineBalance(String userHash, int offlineBalance, long updatedAt) {
        int valorUtilizado = 0;
        for (MobiPixTransaction transaction : databaseController.getMobiPixTransactionDAO().findAuthorizedByRiderData(userHash)) {
            String syncStatus = transaction.getSyncStatus();
            if (MobiPixTransactionType.GET_ON_TRANSPORT.toString().equals(transaction.getTransactionType())) {
                if (SynchronizationStatus.PENDING.equals(syncStatus) || SynchronizationStatus.SENT.equals(syncStatus)) {
                    boolean excludeFromOffBalance = shouldExcludeTransactionFromOfflineBalance(updatedAt, transaction);
                    if (!excludeFromOffBalance) {
                        valorUtilizado += transaction.getRideFare().intValue();
                    }
                }
            }
        }
        return offlineBalance - valorUtilizado;
    }

    /**
     * Simplifies to: created before the cached timestamp, status SENT, and not updated after it.
     */
    private boolean shouldExcludeTransactionFromOfflineBalance(long updatedAt, MobiPixTransaction transaction) {
        boolean transactionBeforeCachedBalanceUpdate = isTransactionBeforeWalletTimestamp(updatedAt, transaction);
        boolean sentBySdk = SynchronizationStatus.SENT.equals(transaction.getSyncStatus());
        boolean sentAfterCachedBalanceUpdate = isTransactionSentAfterWalletGeneration(updatedAt, transaction);
        // For example, with updatedAt 5,000,000 ms, a SENT row created at 4000 s and updated at
        // 4500 s is excluded. If the same row was updated at 6000 s, or has no update time, its
        // fare is subtracted.
        return transactionBeforeCachedBalanceUpdate && sentBySdk && !(sentAfterCachedBalanceUpdate && sentBySdk);
    }

    private boolean isTransactionBeforeWalletTimestamp(long updatedAt, MobiPixTransaction transaction) {
        // Stored times are in seconds, so they are multiplied by 1000 to compare them with the
        // millisecond parameter.
        long createdAtMillis = transaction.getCreatedAt().intValue() * 1000L;
        return createdAtMillis < updatedAt;
    }

    private boolean isTransactionSentAfterWalletGeneration(long updatedAt, MobiPixTransaction transaction) {
        // A missing update time counts as sent after the cached balance, so the transaction is
        // never excluded on this ground.
        if (transaction.getUpdatedAt() == null) {
            return true;
        }
        long updatedAtMillis = transaction.getUpdatedAt().intValue() * 1000L;
        return updatedAtMillis > updatedAt;
    }
}
