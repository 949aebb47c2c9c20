/*
 * Builds the pay screen inside an activity. show() inflates the layout, stretches its root to the
 * display size and finds views by tag. It swaps their images for pay-point-specific drawables,
 * wires the two buttons to the caller's listeners and sets the result as the content view.
 * Drawables are looked up by name at runtime in the activity's package, so resources and
 * packageName must be set before any load. Tags have the form "bg=name" for a background or
 * "src=name" for an image source.
 */
package com.pelrirel.payui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

public final class PayView {
	/**
	 * One logger shared by every PayView.
	 */
	private static PayLogger logger;
	static {
		logger = PayLogger.create("[MetooPayUI]");
	}

	private View mainView;
	private Resources resources;
	private View payBg = null;
	private ImageView tipGoods = null;
	private ImageView tip2 = null;
	private ImageView title = null;
	private String packageName = "";
	private ImageButton cancelButton;
	private ImageButton confirmButton;

	/**
	 * Returns null when resources is unset or the lookup throws. An unknown name gives identifier
	 * 0, and getDrawable(0) throws Resources.NotFoundException, which is caught here.
	 */
	private Drawable loadDrawable(String drawableName) {
		Drawable retDrawable = null;
		if (this.resources != null) {
			try {
				int drawableId = this.resources.getIdentifier(drawableName,
						"drawable", this.packageName);
				retDrawable = this.resources.getDrawable(drawableId);
			} catch (Exception e) {
			}
		}
		return retDrawable;
	}

	/**
	 * Returns the default drawable alone when the second name is empty or cannot be loaded.
	 * Otherwise it returns a StateListDrawable that shows the second drawable while the button is
	 * focused or pressed.
	 */
	private Drawable loadStateDrawable(String defaultDrawableName,
			String newDrawableName) {
		Drawable defaultDrawable = loadDrawable(defaultDrawableName);
		Drawable stateDrawable = defaultDrawable;

		if ((newDrawableName != null) && (newDrawableName.length() != 0)) {
			Drawable newDrawable = loadDrawable(newDrawableName);
			if (newDrawable != null) {
				StateListDrawable states = new StateListDrawable();

				states.addState(new int[] { android.R.attr.state_focused }, newDrawable);
				states.addState(new int[] { android.R.attr.state_pressed }, newDrawable);

				// The empty state set matches every state, and StateListDrawable uses the first
				// entry that matches, so this fallback must be added last.
				states.addState(new int[0], defaultDrawable);

				stateDrawable = states;
			}
		}

		return stateDrawable;
	}

	/**
	 * Picks the image by trying three names in turn. For tag "bg=metoopay_bg" and payNum 7, it
	 * tries "metoopay_bg_7", then "metoopay_bg", then "metoopay_bg_1". Any exception is logged and
	 * swallowed, such as from a null view, a tag without "=", or a "src=" tag on a view that is
	 * not an ImageView.
	 */
	private void applyTagImage(View imageView, int payNum) {
		try {
			String tag = (String) imageView.getTag();
			String baseName = tag.split("=")[1];
			logger.info("tag = " + tag);
			logger.info("img is " + baseName);
			String newDrawableName = baseName + "_" + payNum;
			Drawable itemDrawable = loadDrawable(newDrawableName);
			logger.info("drawable is " + itemDrawable);

			if (itemDrawable == null) {
				itemDrawable = loadDrawable(baseName);
				logger.info("drawable is " + itemDrawable);
			}

			if (itemDrawable == null) {
				String defaultDrawableName = baseName + "_" + 1;
				itemDrawable = loadDrawable(defaultDrawableName);
				logger.info("drawable is " + itemDrawable);
			}

			// If no name resolves, the view keeps whatever the layout gave it.
			if (itemDrawable != null)
				if (tag.startsWith("bg=")) {
					logger.info("bg---");
					imageView.setBackgroundDrawable(itemDrawable);
				} else if (tag.startsWith("src=")) {
					logger.info("src---");
					((ImageView) imageView).setImageDrawable(itemDrawable);
				}
		} catch (Exception e) {
			logger.error("error--- ");
		}
	}

	/**
	 * Returns 0 once the view is installed. Returns -1 for a null activity, a null confirm
	 * listener, a failed inflation or missing buttons. The method is synchronized, so two calls on
	 * one instance cannot interleave their writes to the shared fields.
	 */
	public final synchronized int show(Activity act, String payNum,
			View.OnClickListener confirmBtn, View.OnClickListener cancelBtn) {
		logger.info("start app ui");
		if (act == null) {
			logger.error("startAppUI activity = null");
			return -1;
		}

		if (confirmBtn == null) {
			logger.error("startAppUI confrimBtn = null");
			return -1;
		}

		// Keeps the screen awake while the pay screen is in this window.
		act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.resources = act.getResources();
		this.packageName = act.getPackageName();
		LayoutInflater inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mainView = inflater.inflate(com.payui.resource.PayLayouts.payLayout, null);
		if (this.mainView == null) {
			logger.error("startAppUI mainView = null");
			return -1;
		}

		View mLayout = this.mainView
				.findViewById(com.payui.resource.PayIds.payRoot);

		if (mLayout != null) {
			Display display = act.getWindowManager()
					.getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			logger.info("width = " + width);
			logger.info("height = " + height);
			mLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		}

		// Views are found by exact tag strings, so the layout's tags must match these literals.
		this.payBg = this.mainView.findViewWithTag("bg=metoopay_bg");
		logger.info("mPayBg findViewsByName : " + this.payBg);
		tipGoods = this.mainView.findViewWithTag("bg=metoopay_tip_goods");
		tip2 = this.mainView.findViewWithTag("bg=metoopay_tip2");
		title = this.mainView.findViewWithTag("bg=metoopay_title");

		this.cancelButton = this.mainView.findViewWithTag("bg=metoopay_cancel_up");

		this.confirmButton = this.mainView.findViewWithTag("bg=metoopay_confirm_up");

		String childViewName = "metoopay_tip";
		View childView = null;

		if (this.resources != null) {
			int realId = this.resources.getIdentifier(childViewName, "id", null);
			logger.info("realId = " + realId);

			if (realId != 0) {
				logger.info("v is " + this.mainView);
			}

			childView = this.mainView.findViewById(realId);
		}

		logger.info("v is " + this.mainView);
		logger.info("childView is " + childViewName);
		logger.info("vll is " + childView);
		// The tag chooses background or image source. The prefix is stripped to get the drawable
		// name, so "bg=foo" loads "foo".
		if (childView != null) {
			try {
				String backResource = (String) childView.getTag();
				logger.info("backResource = " + backResource);
				if ((backResource != null) && (backResource.startsWith("bg="))
						&& (backResource.length() > 3)) {
					Drawable bg = loadDrawable(backResource
							.replace("bg=", ""));
					childView.setBackgroundDrawable(bg);
				} else if ((backResource != null)
						&& (backResource.startsWith("src="))
						&& (backResource.length() > 3)) {
					Drawable bg = loadDrawable(backResource
							.replace("src=", ""));
					((ImageView) childView).setImageDrawable(bg);
				}
			} catch (Exception e) {
				logger.info("set back ground by tag exception");
			}
		}

		// Stays -1 when payNum is null or not a number, so the range check below rejects it. For
		// example, "12" parses to 12 and is accepted, while "abc" stays -1.
		int payNum2 = -1;
		try {
			payNum2 = Integer.parseInt(payNum);
		} catch (Exception e) {
		}

		// An out-of-range number only logs an error, and the screen is still shown with its layout
		// images.
		if ((payNum2 < 0) || (payNum2 > 99)) {
			logger.error("计费点信息错误: Num = " + payNum);
		} else {
			logger.info("Bg is " + this.payBg);
			applyTagImage(this.payBg, payNum2);
			logger.info("Tip1 is " + this.tipGoods);
			applyTagImage(this.tipGoods, payNum2);
			logger.info("Tip2 is " + this.tip2);
			applyTagImage(this.tip2, payNum2);
			logger.info("Title is " + this.title);
			applyTagImage(this.title, payNum2);
		}

		// This check comes after the images are applied, so missing buttons return -1 before
		// setContentView and nothing is shown.
		if ((this.cancelButton == null) || (this.confirmButton == null)) {
			logger.error("startAppUI mCancelBtn/mConfirmBtn = null");
			return -1;
		}

		this.cancelButton.setOnClickListener(cancelBtn);
		Drawable cancelDrawable = loadStateDrawable(
				"metoopay_cancel_up", "metoopay_cancel_down");
		this.cancelButton.setBackgroundDrawable(cancelDrawable);
		
		this.confirmButton.setOnClickListener(confirmBtn);
		Drawable confirmDrawable = loadStateDrawable(
				"metoopay_confirm_up", "metoopay_confirm_down");
		this.confirmButton.setBackgroundDrawable(confirmDrawable);

		act.setContentView(this.mainView);
		return 0;
	}
}
