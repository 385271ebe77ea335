package app.device;

import java.util.Random;

/** 随机数工具类。 */
public final class RandomUtils {

    /**
     * 返回 [1, limit) 范围内的伪随机 int。
     *
     * @param limit 小于等于 1 时返回 1
     */
    public static int randomInt(int limit) {
        if (limit <= 1) {
            return 1;
        }
        // A new time-seeded Random is made on each call, so calls in the same millisecond return
        // the same value.
        Random rand = new Random(System.currentTimeMillis());
        return rand.nextInt(limit - 1) + 1;
    }
}
