/*
 * Static one-call wrappers around platform window, insets, content resolver and CoordinatorLayout
 * methods. Each helper forwards its arguments unchanged, except where it supplies a fixed value:
 * an image MIME filter, a contrast flag, or default style arguments. The class holds no state.
 */
package windowinsets;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.FileNotFoundException;

public abstract class WindowInsetsHelper {

	/**
	 * Each inset setter replaces the builder's value for one inset type; nothing is merged with
	 * what was set before.
	 */
	public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setSystemGestureInsets(insets);
	}

	public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setMandatorySystemGestureInsets(insets);
	}

	public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setTappableElementInsets(insets);
	}



	public static AssetFileDescriptor openImageAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
		// Asks the provider for any image type. With a null cancellation signal the open cannot be
		// cancelled, and it throws FileNotFoundException when nothing can be opened.
		return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
	}



	/**
	 * This builder starts empty, while the variant below starts from the values of the given
	 * insets.
	 */
	public static WindowInsets.Builder newWindowInsetsBuilder() {
		return new WindowInsets.Builder();
	}


	public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets windowInsets) {
		return new WindowInsets.Builder(windowInsets);
	}


	public static void disableStatusBarContrast(Window window) {
		// Turns off the enforced contrast behind the status bar, while the navigation bar helper
		// further down turns it on.
		window.setStatusBarContrastEnforced(false);
	}


	public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setSystemWindowInsets(insets);
	}




	public static void saveCoordinatorStyleable(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
		// Passes 0 as the default style attribute and a fixed style resource as the default style.
		layout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, 2132018583);
	}

	public static void saveCoordinatorStyleableWithIndex(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int index) {
		// Unlike the method above, index is passed as the default style attribute and no default
		// style resource is given.
		layout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, index, 0);
	}



	public static void enableNavigationBarContrast(Window window) {
		window.setNavigationBarContrastEnforced(true);
	}


	public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
		builder.setStableInsets(insets);
	}
}
