package com.belnonex.mobile_phone.trusteyelib;

public final class R {
	private R() { }

	public static final class string {
		public static int app_name;

		static {
			app_name = 2131820639;
		}

		private string() {}
	}
}
