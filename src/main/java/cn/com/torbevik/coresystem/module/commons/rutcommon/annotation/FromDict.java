/*
 * Runtime-retained annotation for fields only, carrying one fallback string that stays empty
 * unless set.
 */
package cn.com.torbevik.coresystem.module.commons.rutcommon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FromDict {
    String defaultValue() default ""; // 数据字典不存在时的默认值
}
