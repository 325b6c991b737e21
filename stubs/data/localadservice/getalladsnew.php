{
  "success": 1,
  "data": [
    {
      "app_name": "Sample Notes",
      "package_name": "com.example.notes",
      "app_icon": "http://ads.example/icons/notes.png",
      "privacypolicy": "http://ads.example/privacy.html",
      "moreapps": "http://ads.example/moreapps.html",
      "admob_inter": "sample-admob-inter",
      "admob_banner": "sample-admob-banner",
      "admob_native": "sample-admob-native",
      "admob_appid": "sample-admob-app"
    },
    {
      "app_name": "Sample Weather",
      "package_name": "com.example.weather",
      "app_icon": "http://ads.example/icons/weather.png",
      "privacypolicy": "http://ads.example/privacy.html",
      "moreapps": "http://ads.example/moreapps.html",
      "admob_inter": "sample-admob-inter",
      "admob_banner": "sample-admob-banner",
      "admob_native": "sample-admob-native",
      "admob_appid": "sample-admob-app"
    }
  ]
}
