package com.dataeye.c;

/**
 * Thread that, once started through b(), wakes at cumulative offsets of 1, 5, 11 and 31 seconds.
 * On each wake it calls b_2.a(false) or b_2.m(), chosen by b_2.c. Calling c() stops it before the
 * next call.
 */
public class v extends Thread {
	// Cumulative delays in milliseconds
	private static int[] delays = new int[]{1000, 5000, 11000, 31000};
	private volatile boolean running = false;

	protected Object a()
	{
		for(int i = 0; i < delays.length && running; ++i)
		{
			try
			{
				// Sleep only the difference to the previous cumulative delay
				int curInterval = delays[i];
				if(i > 0)
				{
					// For example, i = 2 sleeps 11000 - 5000 = 6000 ms.
					curInterval = delays[i] - delays[i - 1];
				}
				Thread.sleep(curInterval);
			}
			catch (InterruptedException e)
			{
				// An interrupt only cuts the current sleep short, and the loop goes on unless
				// running was cleared.
				e.printStackTrace();
			}

			if(!running)
			{
				break;
			}

			if(b_2.c)
			{
				b_2.a(false);
			}
			else
			{
				b_2.m();
			}
		}
		return null;
	}

	public void b()
	{
		this.start();
	}

	public void c()
	{
		running = false;
	}

	public void run()
	{
		super.run();
		running = true;
		a();
	}
}
