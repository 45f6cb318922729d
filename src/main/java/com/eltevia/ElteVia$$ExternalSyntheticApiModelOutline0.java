/*
 * Groups static forwarding helpers. Each method except noop and newResourcesLoader takes an
 * Android or Material view and calls exactly one framework method on it with the other arguments
 * unchanged, returning that method's result where there is one. No state is kept between calls,
 * and the helpers need no call order.
 */
package com.eltevia;

import android.content.res.loader.ResourcesLoader;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

public final /* synthetic */ class ElteVia$$ExternalSyntheticApiModelOutline0 {
    /**
     * The body is empty, so calling it has no effect.
     */
    public static /* synthetic */ void noop() {

    }

    /**
     * The int is passed straight through as the flags argument of the platform autofill call.
     */
    public static /* synthetic */ void onProvideAutofillStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    /**
     * Returns the layout's answer as is, which the platform gives as null while the view is not
     * attached to a window.
     */
    public static /* synthetic */ WindowInsets getRootWindowInsets(BaseTransientBottomBar.SnackbarBaseLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    public static /* synthetic */ void onProvideAutofillVirtualStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }

    /**
     * The helper's name drops the word Outline, but it forwards to setOutlineAmbientShadowColor
     * with the color int unchanged.
     */
    public static /* synthetic */ void setAmbientShadowColor(BottomAppBar bottomAppBar, int i) {
        bottomAppBar.setOutlineAmbientShadowColor(i);
    }

    public static /* synthetic */ void setDefaultFocusHighlightEnabled(NavigationBarItemView navigationBarItemView, boolean z) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(z);
    }

    /**
     * The four floats keep their order and go to the platform method as its left, top, right and
     * bottom offsets.
     */
    public static /* synthetic */ void setHandwritingBoundsOffsets(SearchBar searchBar, float f, float f2, float f3, float f4) {
        searchBar.setHandwritingBoundsOffsets(f, f2, f3, f4);
    }

    public static /* synthetic */ void setHandwritingDelegatorCallback(SearchBar searchBar, Runnable runnable) {
        searchBar.setHandwritingDelegatorCallback(runnable);
    }

    /**
     * Like setAmbientShadowColor, this forwards to the Outline-prefixed platform setter.
     */
    public static /* synthetic */ void setSpotShadowColor(BottomAppBar bottomAppBar, int i) {
        bottomAppBar.setOutlineSpotShadowColor(i);
    }

    public static /* synthetic */ AutofillId getAutofillId(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    /**
     * Builds a new, empty ResourcesLoader on each call, and nothing is cached.
     */
    public static /* synthetic */ ResourcesLoader newResourcesLoader() {
        return new ResourcesLoader();
    }
}
