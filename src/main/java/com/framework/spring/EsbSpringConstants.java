/*
 * Configuration keys for the Spring switch and instance, and the ON and OFF switch values.
 */
package com.framework.spring;

public interface EsbSpringConstants {
	  public static final String ESB_SPRING_INSTANCE = "ESBSpring.Instance";
	  public static final String ESB_SPRING_SWITCH = "ESBSpring.Switch";
	  public static final String ESB_SPRING_SWITCH_ON="ON";
	  public static final String ESB_SPRING_SWITCH_OFF="OFF";
}
