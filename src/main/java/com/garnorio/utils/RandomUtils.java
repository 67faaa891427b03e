/*
 * Hands out one shared Random behind a lazily created singleton, with helpers for an index below a
 * bound, a random array element, a 0/1 bit and an unbounded int.
 */
package com.garnorio.utils;

import java.util.Random;

public class RandomUtils {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile RandomUtils instance;

    private Random random;

    public static RandomUtils getInstance() {
        if (instance == null) {
            synchronized (RandomUtils.class) {
                if (instance == null) {
                    instance = new RandomUtils();
                }
            }
        }
        return instance;
    }

    private RandomUtils() {
        random = new Random();
    }

    /**
     * 随机一个下标
     * @param count
     * @return
     */
    public int nextIndex(int count) {
        // count must be positive, otherwise Random.nextInt throws IllegalArgumentException, so an
        // empty array in randomElement fails here.
        return random.nextInt(count);
    }

    /**
     * 在数组中随机取一个
     * @param array
     * @return
     */
    public String randomElement(String[] array) {
        int size = array.length;
        int index = RandomUtils.getInstance().nextIndex(size);
        return array[index];
    }

    /**
     * 获取随机 0, 1
     * @return
     */
    public int randomBit() {
        return random.nextInt(2);
    }

    /**
     * 获取随机
     * @return
     */
    public int nextRandomInt() {
        return random.nextInt();
    }
}
