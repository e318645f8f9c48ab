/*
 * Serializable root type for the beans; Jackson skips unknown JSON properties when reading it.
 */
package com.fenbevex.admireworld.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
