package com.prilelor.elrorio.model.bean;

import java.util.List;

/**
 * The honor tab of a profile: the user's vehicles, frames and badges.
 */
public class ResultUserHonor {
    public List<ItemHonorVehicle> vehicles;
    public List<ItemHonorFrame> frames;
    public List<ItemHonorBadge> badges;
}
