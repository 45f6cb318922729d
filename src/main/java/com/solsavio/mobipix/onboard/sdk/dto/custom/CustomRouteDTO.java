package com.solsavio.mobipix.onboard.sdk.dto.custom;

/**
 * Route of a trip, as the server sends it inside CustomTripDTO.
 */
public class CustomRouteDTO {
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String toJson() {
		return "{\"id\": " + id + "}";
	}

	@Override
	public String toString() {
		return "CustomRouteDTO{" +
				       "id=" + id +
				       '}';
	}
}
