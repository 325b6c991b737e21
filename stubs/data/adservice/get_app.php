{
  "success": 1,
  "data": [
    {
      "check_localad": false,
      "admob_interid": "sample-admob-inter",
      "admob_appid": "sample-admob-app",
      "check_ad_banner": "off",
      "check_ad_native": "off",
      "check_ad_splash": "off",
      "check_ad_getstarted": "off",
      "check_ad_tapto_start": "off",
      "check_ad_play_video": "off",
      "fb_inter1": "sample-fb-inter-1",
      "fb_inter2": "sample-fb-inter-2",
      "fb_inter3": "sample-fb-inter-3",
      "fb_inter4": "sample-fb-inter-4",
      "native_banner1": "sample-fb-native-banner-1",
      "native_banner2": "sample-fb-native-banner-2",
      "native_banner3": "sample-fb-native-banner-3",
      "native_banner4": "sample-fb-native-banner-4",
      "fb_native1": "sample-fb-native-1"
    }
  ]
}
