package com.pelrirel.resources;

public final class ResourceIds {
	
	   static {
		   idA = 0x7f080004;
		   idB = 0x7f08005d;
	   }

		public final static int idA;

		public final static int idB;
}
