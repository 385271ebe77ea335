package alretra.ui.api;

import b.b.a.C;
import b.b.a.s;

/**
 * This is the outer container for the UI API types. The message, its builder and the shared read
 * interface are all nested here.
 */
public final class TsUiApi {

  /**
   * This is the app-info message. Its read accessors are declared in BtAppInfoOrBuilder, and its
   * mutable counterpart is the nested Builder.
   */
  public static final class BtAppInfo extends
      s<BtAppInfo, BtAppInfo.Builder> implements
      BtAppInfoOrBuilder {
    /**
     * There is one shared default message for the whole type. It is created when the class is
     * initialized, and every Builder starts from it.
     */
    public static final BtAppInfo DEFAULT_INSTANCE = new BtAppInfo();

    /**
     * This builder only forwards to instance. It keeps no field values of its own, so all state
     * lives in the object that instance refers to.
     */
    public static final class Builder extends
        s.a_2<BtAppInfo, Builder> implements
        BtAppInfoOrBuilder {
      /**
       * The constructor is private, so a Builder can only be created from code inside TsUiApi.
       * Every new builder hands the shared DEFAULT_INSTANCE to its superclass constructor as its
       * starting point.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *包名
       * </pre>
       */
      public b.b.a.g getPackage() {
        // Getters do not call copyOnWrite(). They read the current instance, so a value read here
        // includes every change made through this builder so far.
        return instance.getPackage();
      }
      /**
       * <pre>
       *包名
       * </pre>
       */
      public Builder setPackage(b.b.a.g value) {
        // Every mutating method in this builder follows the same order: copyOnWrite() first, then
        // the change on instance, then return this for chaining. New setters should keep that
        // order, because getters read instance directly and assume it is the object the setters
        // write to.
        copyOnWrite();
        instance.setPackage(value);
        return this;
      }
      /**
       * <pre>
       *包名
       * </pre>
       */
      public Builder clearPackage() {
        // Clearing is a change too, so it calls copyOnWrite() first, like the setters do.
        copyOnWrite();
        instance.clearPackage();
        return this;
      }
      /**
       * <pre>
       *包名
       * </pre>
       */
      public boolean hasPackage() {
        return instance.hasPackage();
      }

      /**
       * <pre>
       *名字
       * </pre>
       */
      public b.b.a.g getName() {
        return instance.getName();
      }
      /**
       * <pre>
       *名字
       * </pre>
       */
      public Builder setName(b.b.a.g value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <pre>
       *名字
       * </pre>
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <pre>
       *名字
       * </pre>
       */
      public boolean hasName() {
        return instance.hasName();
      }

      /**
       * <pre>
       *版本名称
       * </pre>
       */
      public b.b.a.g getVersionName() {
        return instance.getVersionName();
      }
      /**
       * <pre>
       *版本名称
       * </pre>
       */
      public Builder setVersionName(b.b.a.g value) {
        copyOnWrite();
        instance.setVersionName(value);
        return this;
      }
      /**
       * <pre>
       *版本名称
       * </pre>
       */
      public Builder clearVersionName() {
        copyOnWrite();
        instance.clearVersionName();
        return this;
      }
      /**
       * <pre>
       *版本名称
       * </pre>
       */
      public boolean hasVersionName() {
        return instance.hasVersionName();
      }

      /**
       * <pre>
       *版本号
       * </pre>
       */
      public b.b.a.g getVersionCode() {
        return instance.getVersionCode();
      }
      /**
       * <pre>
       *版本号
       * </pre>
       */
      public Builder setVersionCode(b.b.a.g value) {
        copyOnWrite();
        instance.setVersionCode(value);
        return this;
      }
      /**
       * <pre>
       *版本号
       * </pre>
       */
      public Builder clearVersionCode() {
        copyOnWrite();
        instance.clearVersionCode();
        return this;
      }
      /**
       * <pre>
       *版本号
       * </pre>
       */
      public boolean hasVersionCode() {
        return instance.hasVersionCode();
      }

      /**
       * <pre>
       *apk大小
       * </pre>
       */
      public int getApkSize() {
        // The numeric fields (apk size, the two category ids, type and bid) report presence
        // through a separate has-method. Read hasApkSize() next to this value when the difference
        // between set and unset matters, since the int alone does not show it.
        return instance.getApkSize();
      }
      /**
       * <pre>
       *apk大小
       * </pre>
       */
      public Builder setApkSize(int value) {
        copyOnWrite();
        instance.setApkSize(value);
        return this;
      }
      /**
       * <pre>
       *apk大小
       * </pre>
       */
      public Builder clearApkSize() {
        copyOnWrite();
        instance.clearApkSize();
        return this;
      }
      /**
       * <pre>
       *apk大小
       * </pre>
       */
      public boolean hasApkSize() {
        return instance.hasApkSize();
      }

      /**
       * <pre>
       *apk下载地址
       * </pre>
       */
      public b.b.a.g getApkUrl() {
        return instance.getApkUrl();
      }
      /**
       * <pre>
       *apk下载地址
       * </pre>
       */
      public Builder setApkUrl(b.b.a.g value) {
        copyOnWrite();
        instance.setApkUrl(value);
        return this;
      }
      /**
       * <pre>
       *apk下载地址
       * </pre>
       */
      public Builder clearApkUrl() {
        copyOnWrite();
        instance.clearApkUrl();
        return this;
      }
      /**
       * <pre>
       *apk下载地址
       * </pre>
       */
      public boolean hasApkUrl() {
        return instance.hasApkUrl();
      }

      /**
       * <pre>
       *md5标识
       * </pre>
       */
      public b.b.a.g getApkMd5() {
        return instance.getApkMd5();
      }
      /**
       * <pre>
       *md5标识
       * </pre>
       */
      public Builder setApkMd5(b.b.a.g value) {
        copyOnWrite();
        instance.setApkMd5(value);
        return this;
      }
      /**
       * <pre>
       *md5标识
       * </pre>
       */
      public Builder clearApkMd5() {
        copyOnWrite();
        instance.clearApkMd5();
        return this;
      }
      /**
       * <pre>
       *md5标识
       * </pre>
       */
      public boolean hasApkMd5() {
        return instance.hasApkMd5();
      }

      /**
       * <pre>
       *icon地址
       * </pre>
       */
      public b.b.a.g getIconUrl() {
        return instance.getIconUrl();
      }
      /**
       * <pre>
       *icon地址
       * </pre>
       */
      public Builder setIconUrl(b.b.a.g value) {
        copyOnWrite();
        instance.setIconUrl(value);
        return this;
      }
      /**
       * <pre>
       *icon地址
       * </pre>
       */
      public Builder clearIconUrl() {
        copyOnWrite();
        instance.clearIconUrl();
        return this;
      }
      /**
       * <pre>
       *icon地址
       * </pre>
       */
      public boolean hasIconUrl() {
        return instance.hasIconUrl();
      }

      /**
       * <pre>
       *描述
       * </pre>
       */
      public b.b.a.g getDesc() {
        return instance.getDesc();
      }
      /**
       * <pre>
       *描述
       * </pre>
       */
      public Builder setDesc(b.b.a.g value) {
        copyOnWrite();
        instance.setDesc(value);
        return this;
      }
      /**
       * <pre>
       *描述
       * </pre>
       */
      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }
      /**
       * <pre>
       *描述
       * </pre>
       */
      public boolean hasDesc() {
        return instance.hasDesc();
      }

      /**
       * <pre>
       *权限
       * </pre>
       */
      public b.b.a.g getPermission() {
        return instance.getPermission();
      }
      /**
       * <pre>
       *权限
       * </pre>
       */
      public Builder setPermission(b.b.a.g value) {
        copyOnWrite();
        instance.setPermission(value);
        return this;
      }
      /**
       * <pre>
       *权限
       * </pre>
       */
      public Builder clearPermission() {
        copyOnWrite();
        instance.clearPermission();
        return this;
      }
      /**
       * <pre>
       *权限
       * </pre>
       */
      public boolean hasPermission() {
        return instance.hasPermission();
      }

      /**
       * <pre>
       *开发人员
       * </pre>
       */
      public b.b.a.g getDeveloper() {
        return instance.getDeveloper();
      }
      /**
       * <pre>
       *开发人员
       * </pre>
       */
      public Builder setDeveloper(b.b.a.g value) {
        copyOnWrite();
        instance.setDeveloper(value);
        return this;
      }
      /**
       * <pre>
       *开发人员
       * </pre>
       */
      public Builder clearDeveloper() {
        copyOnWrite();
        instance.clearDeveloper();
        return this;
      }
      /**
       * <pre>
       *开发人员
       * </pre>
       */
      public boolean hasDeveloper() {
        return instance.hasDeveloper();
      }

      /**
       * <pre>
       *更新说明
       * </pre>
       */
      public b.b.a.g getUpdateInfo() {
        return instance.getUpdateInfo();
      }
      /**
       * <pre>
       *更新说明
       * </pre>
       */
      public Builder setUpdateInfo(b.b.a.g value) {
        copyOnWrite();
        instance.setUpdateInfo(value);
        return this;
      }
      /**
       * <pre>
       *更新说明
       * </pre>
       */
      public Builder clearUpdateInfo() {
        copyOnWrite();
        instance.clearUpdateInfo();
        return this;
      }
      /**
       * <pre>
       *更新说明
       * </pre>
       */
      public boolean hasUpdateInfo() {
        return instance.hasUpdateInfo();
      }

      /**
       * <pre>
       *分类
       * </pre>
       */
      public b.b.a.g getCategory() {
        return instance.getCategory();
      }
      /**
       * <pre>
       *分类
       * </pre>
       */
      public Builder setCategory(b.b.a.g value) {
        copyOnWrite();
        instance.setCategory(value);
        return this;
      }
      /**
       * <pre>
       *分类
       * </pre>
       */
      public Builder clearCategory() {
        copyOnWrite();
        instance.clearCategory();
        return this;
      }
      /**
       * <pre>
       *分类
       * </pre>
       */
      public boolean hasCategory() {
        return instance.hasCategory();
      }

      /**
       * <pre>
       *分类id
       * </pre>
       */
      public int getCategoryId1() {
        return instance.getCategoryId1();
      }
      /**
       * <pre>
       *分类id
       * </pre>
       */
      public Builder setCategoryId1(int value) {
        copyOnWrite();
        instance.setCategoryId1(value);
        return this;
      }
      /**
       * <pre>
       *分类id
       * </pre>
       */
      public Builder clearCategoryId1() {
        copyOnWrite();
        instance.clearCategoryId1();
        return this;
      }
      /**
       * <pre>
       *分类id
       * </pre>
       */
      public boolean hasCategoryId1() {
        return instance.hasCategoryId1();
      }

      /**
       * <pre>
       *分类id
       * </pre>
       */
      public int getCategoryId2() {
        return instance.getCategoryId2();
      }
      /**
       * <pre>
       *分类id
       * </pre>
       */
      public Builder setCategoryId2(int value) {
        copyOnWrite();
        instance.setCategoryId2(value);
        return this;
      }
      /**
       * <pre>
       *分类id
       * </pre>
       */
      public Builder clearCategoryId2() {
        copyOnWrite();
        instance.clearCategoryId2();
        return this;
      }
      /**
       * <pre>
       *分类id
       * </pre>
       */
      public boolean hasCategoryId2() {
        return instance.hasCategoryId2();
      }

      /**
       * <pre>
       *分类名称1
       * </pre>
       */
      public b.b.a.g getCategoryName1() {
        return instance.getCategoryName1();
      }
      /**
       * <pre>
       *分类名称1
       * </pre>
       */
      public Builder setCategoryName1(b.b.a.g value) {
        copyOnWrite();
        instance.setCategoryName1(value);
        return this;
      }
      /**
       * <pre>
       *分类名称1
       * </pre>
       */
      public Builder clearCategoryName1() {
        copyOnWrite();
        instance.clearCategoryName1();
        return this;
      }
      /**
       * <pre>
       *分类名称1
       * </pre>
       */
      public boolean hasCategoryName1() {
        return instance.hasCategoryName1();
      }

      /**
       * <pre>
       *分类名称2
       * </pre>
       */
      public b.b.a.g getCategoryName2() {
        return instance.getCategoryName2();
      }
      /**
       * <pre>
       *分类名称2
       * </pre>
       */
      public Builder setCategoryName2(b.b.a.g value) {
        copyOnWrite();
        instance.setCategoryName2(value);
        return this;
      }
      /**
       * <pre>
       *分类名称2
       * </pre>
       */
      public Builder clearCategoryName2() {
        copyOnWrite();
        instance.clearCategoryName2();
        return this;
      }
      /**
       * <pre>
       *分类名称2
       * </pre>
       */
      public boolean hasCategoryName2() {
        return instance.hasCategoryName2();
      }

      /**
       * <pre>
       *截图地址列表
       * </pre>
       */
      public java.util.List<b.b.a.g>
          getScreenUrlList() {
        // Callers get a read-only view, so calling add or set on the returned list throws
        // UnsupportedOperationException. Changes to the screenshot list must go through
        // setScreenUrl, addScreenUrl, addAllScreenUrl or clearScreenUrl, which all call
        // copyOnWrite() before touching instance.
        return java.util.Collections.unmodifiableList(
            instance.getScreenUrlList());
      }
      /**
       * <pre>
       *截图地址列表
       * </pre>
       */
      public int getScreenUrlCount() {
        // The screenshot list has no has-method. Use this count to tell whether any screenshots
        // are present; a count of zero means the list is empty.
        return instance.getScreenUrlCount();
      }
      /**
       * <pre>
       *截图地址列表
       * </pre>
       */
      public b.b.a.g getScreenUrl(int index) {
        return instance.getScreenUrl(index);
      }
      /**
       * <pre>
       *截图地址列表
       * </pre>
       */
      public Builder setScreenUrl(
          int index, b.b.a.g value) {
        copyOnWrite();
        // This goes through copyOnWrite() like the other mutators. The index refers to a position
        // in the list that getScreenUrlList() and getScreenUrl(index) read from.
        instance.setScreenUrl(index, value);
        return this;
      }
      /**
       * <pre>
       *截图地址列表
       * </pre>
       */
      public Builder addScreenUrl(b.b.a.g value) {
        copyOnWrite();
        instance.addScreenUrl(value);
        return this;
      }
      /**
       * <pre>
       *截图地址列表
       * </pre>
       */
      public Builder addAllScreenUrl(
          java.lang.Iterable<? extends b.b.a.g> values) {
        copyOnWrite();
        // This is the only mutator that does not call a method on instance. It passes instance and
        // the values to a static method on BtAppInfo, but copyOnWrite() still runs first, so the
        // bulk add lands on the same instance the other setters change.
        BtAppInfo.access$26900(instance, values);
        return this;
      }
      /**
       * <pre>
       *截图地址列表
       * </pre>
       */
      public Builder clearScreenUrl() {
        // This is the only way to empty the screenshot list through the builder. There is no
        // method that removes a single element.
        copyOnWrite();
        instance.clearScreenUrl();
        return this;
      }

      /**
       * <pre>
       *类型
       * </pre>
       */
      public int getType() {
        return instance.getType();
      }
      /**
       * <pre>
       *类型
       * </pre>
       */
      public Builder setType(int value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <pre>
       *类型
       * </pre>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }
      /**
       * <pre>
       *类型
       * </pre>
       */
      public boolean hasType() {
        return instance.hasType();
      }

      /**
       * <pre>
       *广告试价
       * </pre>
       */
      public float getBid() {
        // The bid is a float, unlike the other numeric fields, which are ints. Whether it is
        // present is reported by hasBid(), not by its value.
        return instance.getBid();
      }
      /**
       * <pre>
       *广告试价
       * </pre>
       */
      public Builder setBid(float value) {
        copyOnWrite();
        instance.setBid(value);
        return this;
      }
      /**
       * <pre>
       *广告试价
       * </pre>
       */
      public Builder clearBid() {
        copyOnWrite();
        instance.clearBid();
        return this;
      }
      /**
       * <pre>
       *广告试价
       * </pre>
       */
      public boolean hasBid() {
        return instance.hasBid();
      }
    }
  }

  /**
   * This is the read-only set of accessors. Both BtAppInfo and BtAppInfo.Builder implement it, so
   * code that only reads app info can take either one through this type.
   */
  public interface BtAppInfoOrBuilder extends
      C {

    /**
     * <pre>
     *包名
     * </pre>
     */
    b.b.a.g getPackage();
    /**
     * <pre>
     *包名
     * </pre>
     */
    boolean hasPackage();

    /**
     * <pre>
     *名字
     * </pre>
     */
    b.b.a.g getName();
    /**
     * <pre>
     *名字
     * </pre>
     */
    boolean hasName();

    /**
     * <pre>
     *版本名称
     * </pre>
     */
    b.b.a.g getVersionName();
    /**
     * <pre>
     *版本名称
     * </pre>
     */
    boolean hasVersionName();

    /**
     * <pre>
     *版本号
     * </pre>
     */
    b.b.a.g getVersionCode();
    /**
     * <pre>
     *版本号
     * </pre>
     */
    boolean hasVersionCode();

    /**
     * <pre>
     *apk大小
     * </pre>
     */
    int getApkSize();
    /**
     * <pre>
     *apk大小
     * </pre>
     */
    boolean hasApkSize();

    /**
     * <pre>
     *apk下载地址
     * </pre>
     */
    b.b.a.g getApkUrl();
    /**
     * <pre>
     *apk下载地址
     * </pre>
     */
    boolean hasApkUrl();

    /**
     * <pre>
     *md5标识
     * </pre>
     */
    b.b.a.g getApkMd5();
    /**
     * <pre>
     *md5标识
     * </pre>
     */
    boolean hasApkMd5();

    /**
     * <pre>
     *icon地址
     * </pre>
     */
    b.b.a.g getIconUrl();
    /**
     * <pre>
     *icon地址
     * </pre>
     */
    boolean hasIconUrl();

    /**
     * <pre>
     *描述
     * </pre>
     */
    b.b.a.g getDesc();
    /**
     * <pre>
     *描述
     * </pre>
     */
    boolean hasDesc();

    /**
     * <pre>
     *权限
     * </pre>
     */
    b.b.a.g getPermission();
    /**
     * <pre>
     *权限
     * </pre>
     */
    boolean hasPermission();

    /**
     * <pre>
     *开发人员
     * </pre>
     */
    b.b.a.g getDeveloper();
    /**
     * <pre>
     *开发人员
     * </pre>
     */
    boolean hasDeveloper();

    /**
     * <pre>
     *更新说明
     * </pre>
     */
    b.b.a.g getUpdateInfo();
    /**
     * <pre>
     *更新说明
     * </pre>
     */
    boolean hasUpdateInfo();

    /**
     * <pre>
     *分类
     * </pre>
     */
    b.b.a.g getCategory();
    /**
     * <pre>
     *分类
     * </pre>
     */
    boolean hasCategory();

    /**
     * <pre>
     *分类id
     * </pre>
     */
    int getCategoryId1();
    /**
     * <pre>
     *分类id
     * </pre>
     */
    boolean hasCategoryId1();

    /**
     * <pre>
     *分类id
     * </pre>
     */
    int getCategoryId2();
    /**
     * <pre>
     *分类id
     * </pre>
     */
    boolean hasCategoryId2();

    /**
     * <pre>
     *分类名称1
     * </pre>
     */
    b.b.a.g getCategoryName1();
    /**
     * <pre>
     *分类名称1
     * </pre>
     */
    boolean hasCategoryName1();

    /**
     * <pre>
     *分类名称2
     * </pre>
     */
    b.b.a.g getCategoryName2();
    /**
     * <pre>
     *分类名称2
     * </pre>
     */
    boolean hasCategoryName2();

    /**
     * <pre>
     *截图地址列表
     * </pre>
     */
    java.util.List<b.b.a.g> getScreenUrlList();
    /**
     * <pre>
     *截图地址列表
     * </pre>
     */
    int getScreenUrlCount();
    /**
     * <pre>
     *截图地址列表
     * </pre>
     */
    b.b.a.g getScreenUrl(int index);

    /**
     * <pre>
     *类型
     * </pre>
     */
    int getType();
    /**
     * <pre>
     *类型
     * </pre>
     */
    boolean hasType();

    /**
     * <pre>
     *广告试价
     * </pre>
     */
    float getBid();
    /**
     * <pre>
     *广告试价
     * </pre>
     */
    boolean hasBid();
  }

}
