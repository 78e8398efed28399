package com.syrizo.kkshop;

/** 计时任务 */
class TickRunnable implements Runnable {
	/** 任务 */
	final CountdownTask task;

	/**
	 * 构造
	 * 
	 * @param task
	 *            任务
	 */
	TickRunnable(final CountdownTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.owner.activity.onCountdownTick();
	}

}
