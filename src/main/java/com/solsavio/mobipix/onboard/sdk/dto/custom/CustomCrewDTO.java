package com.solsavio.mobipix.onboard.sdk.dto.custom;

/**
 * Crew of a trip, as the server sends it inside CustomTripDTO.
 */
public class CustomCrewDTO {
	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String toJson() {
		return "{\"uuid\": \"" + uuid + "\"}";
	}

	@Override
	public String toString() {
		return "CustomCrewDTO{" +
				       "uuid='" + uuid + '\'' +
				       '}';
	}
}
