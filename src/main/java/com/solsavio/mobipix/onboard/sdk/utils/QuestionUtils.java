/*
 * Reads validation-question weights from the app's manifest metadata and randomly decides whether
 * a transaction should be checked. The online and offline getters read different keys and fall
 * back to the NEVER constant when the key is absent. Both throw MobiPixConfigurationException when
 * the package or its metadata bundle is missing. Only the offline getter also converts an unknown
 * weight name; in the online getter, valueOf's IllegalArgumentException propagates.
 * shouldValidateTransaction combines a weight with the user's question list.
 */
package com.solsavio.mobipix.onboard.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solsavio.mobipix.onboard.sdk.constants.ValidationQuestionWeight;
import com.solsavio.mobipix.onboard.sdk.controller.userdata.UserDataDTO;
import com.solsavio.mobipix.onboard.sdk.exception.MobiPixConfigurationException;

public class QuestionUtils {
    private static final String TAG = "QuestionUtils";

    public static ValidationQuestionWeight getDefaultOnlineConfiguration(final Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (appInfo.metaData == null) {
                throw new MobiPixConfigurationException("Application metadata not found, please add 'mobipix.sdk.validation.question.online.weight' to Application level metadata in order to configure SDK");
            }
            // valueOf is case-sensitive, so the metadata value must spell an enum constant name
            // exactly.
            return ValidationQuestionWeight.valueOf(bundle.getString("mobipix.sdk.validation.question.online.weight", "NEVER"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new MobiPixConfigurationException(e.getMessage());
        }
    }

    public static ValidationQuestionWeight getDefaultOfflineConfiguration(final Context context) {
        try {
            ApplicationInfo appInfo = null;
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (appInfo.metaData == null) {
                throw new MobiPixConfigurationException("Application metadata not found, please add 'mobipix.sdk.validation.question.offline.weight' to Application level metadata in order to configure SDK");
            }
            return ValidationQuestionWeight.valueOf(bundle.getString("mobipix.sdk.validation.question.offline.weight", "NEVER"));
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            throw new MobiPixConfigurationException(e.getMessage());
        }
    }

    public static boolean shouldValidateTransaction(final ValidationQuestionWeight weight, final UserDataDTO userDataDTO) {
        // With no questions to ask, validation is skipped whatever the weight.
        if (userDataDTO == null || userDataDTO.getQuestions() == null || userDataDTO.getQuestions().isEmpty()) {
            return false;
        }
        // The roll lies in [0, 100); with weight 25, any roll up to and including 25 returns true,
        // roughly a one-in-four chance, and a weight of 100 or more always returns true.
        return (Math.random() * 100) <= weight.getWeight();
    }
}
