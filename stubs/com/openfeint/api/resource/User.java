// Stand-in for an OpenFeint player.
package com.openfeint.api.resource;

public class User {
	public String name;

	public User(String name) {
		this.name = name;
	}
}
