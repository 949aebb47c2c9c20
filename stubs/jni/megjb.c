/* Stand-in for the Unicom SDK's native library that UnicomPayApplication loads; it exports nothing. */
