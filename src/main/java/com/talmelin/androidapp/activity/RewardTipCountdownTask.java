/*
 * A Runnable that RewardActivity posts on its handler; it counts delay down and dismisses
 * tipDialog when delay reaches zero.
 */
package com.talmelin.androidapp.activity;

class RewardTipCountdownTask implements Runnable
{
	final RewardActivity activity;

	RewardTipCountdownTask(RewardActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Ticks once per second and needs delay of at least 1 on entry. From 2, the first run
		// leaves 1 and reposts; the run 1000 ms later reaches 0 and dismisses.
		activity.delay -- ;
		if (activity.delay == 0)
		{
			// The dialog may not exist, so the count still ends without one.
			if (activity.tipDialog != null)
			{
				activity.tipDialog.dismiss();
			}
			// Any other queued copy of this task is removed, so nothing ticks on after the
			// countdown ends.
			activity.handler.removeCallbacks(this);
			// Reset so the next countdown starts from 2 again.
			activity.delay = 2;
		}
		else
		{
			activity.handler.postDelayed(this, 1000);
		}
	}
}
