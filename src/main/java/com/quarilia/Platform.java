package com.quarilia;

public class Platform extends BasePlatform {
}
