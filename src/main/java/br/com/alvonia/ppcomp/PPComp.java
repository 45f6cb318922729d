package br.com.alvonia.ppcomp;

import android.content.Context;

/**
 * The pinpad library's single instance for the process.
 */
public class PPComp extends PPCompBase {

	private static PPComp instance;

	private PPComp(Context context) {
		super(context);
	}

	/**
	 * Creates the instance on the first call; later calls return it and ignore their context.
	 */
	public static synchronized PPComp getInstance(Context context) {
		if (instance == null) {
			instance = new PPComp(context);
		}
		return instance;
	}
}
