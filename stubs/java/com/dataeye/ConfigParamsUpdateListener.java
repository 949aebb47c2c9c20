// Stand-in for the DataEye analytics SDK (a service that cannot be had here): a small working replacement.
package com.dataeye;

public interface ConfigParamsUpdateListener {
	// told whether new online config params came
	void callback(boolean updated);
}
