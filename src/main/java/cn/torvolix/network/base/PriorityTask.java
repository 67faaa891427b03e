package cn.torvolix.network.base;

/**
 * A task that tells its priority; a higher number runs first.
 */
public abstract class PriorityTask {

    public abstract int getPriority();
}
