package com.solsavio.mobipix.onboard.sdk.dto.custom;

/**
 * Vehicle of a trip, as the server sends it inside CustomTripDTO.
 */
public class CustomVehicleDTO {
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
		return "CustomVehicleDTO{" +
				       "id=" + id +
				       '}';
	}
}
