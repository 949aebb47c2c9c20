package com.dataeye.c;

public class v extends Thread {
	// Cumulative delays in milliseconds
	private static int[] a = new int[]{1000, 5000, 11000, 31000};
	private volatile boolean b = false;

	protected Object a()
	{
		for(int i = 0; i < a.length && b; ++i)
		{
			try
			{
				// Sleep only the difference to the previous cumulative delay
				int curInterval = a[i];
				if(i > 0)
				{
					curInterval = a[i] - a[i - 1];
				}
				Thread.sleep(curInterval);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			if(!b)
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
		b = false;
	}

	public void run()
	{
		super.run();
		b = true;
		a();
	}
}
