package cn.torvolix.bean;

/**
 * Base of the data a {@link cn.torvolix.network.base.CompositeRequest} fills from its child
 * requests. It needs a public no-arg constructor, since the composite creates it by reflection.
 */
public class BaseDataBean {
}
