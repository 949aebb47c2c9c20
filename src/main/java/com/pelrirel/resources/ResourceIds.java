package com.pelrirel.resources;

public final class ResourceIds {
	
	   static {
		   loadingTitle = 0x7f080004;
		   loadingMessage = 0x7f08005d;
	   }

		public final static int loadingTitle;

		public final static int loadingMessage;
}
